/*
 * Runs the app's main tabbed screen: it hands a MainPagerAdapter to mainTabView, opens on the home
 * tab and keeps the owner and order fragments for later use. initData must run before
 * onLocationLoaded, because it creates the popupMenu that location loading fills. The city list
 * from onLocationLoaded backs both the location label and the popup menu. Picking a city from that
 * menu writes its codes and name to Prefs and reloads the product configs. Event-bus subscriptions
 * refresh user info, offer first-login coupons and send an expired session back to login.
 */
package com.valrelix.sz.ui

import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v7.widget.PopupMenu
import android.text.TextUtils
import android.view.MenuItem
import com.valrelix.sz.R
import com.valrelix.sz.ui.mine.LoginActivity
import com.valrelix.sz.ui.mine.OwnerFragment
import com.valrelix.sz.ui.order.OrderListFragment
import com.valrelix.sz.ui.pub.CustomerServiceActivity
import com.valrelix.sz.ui.pub.DialogCouponFragment
import com.valrelix.sz.ui.pub.SimpleDialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.base.ui.widgets.MainTabView
import kotlinx.android.synthetic.main.ab.*
import unnamed.*
import unnamed.Constants.ConstantValues.cityCodeKey
import unnamed.Constants.ConstantValues.cityNameKey
import unnamed.Constants.ConstantValues.provinceCodeKey
import org.jetbrains.anko.onClick as bindClick
import org.jetbrains.anko.startActivity
import rx.subscriptions.CompositeSubscription

class IndexActivity : BaseActivity(), LocationListener, TabChangeListener, PopupMenu.OnMenuItemClickListener, MainTabView.LoginHandler {
    override fun getLayoutId(): Int {
        return R.layout.ab
    }

    private var lastBackPressTime = 0L

    // The name this screen uses for BaseActivity's subscriptions.
    private val compositeSubscription get() = dso
    override fun getSubscriptions(): CompositeSubscription = dso

    private var fragmentHelper: MainPagerAdapter?=null

    /**
     * Reuses a HomePresenter fragment found by its class-name tag, so a restored activity does not
     * add a second one. Otherwise it adds a new one with container id 0, which gives it no view,
     * and commits allowing state loss.
     */
    private val presenter by lazy {
        val tag = HomePresenter::class.java.canonicalName

        val inner = fm.findFragmentByTag(tag)
        if (inner == null || inner.isDetached) {
            val fragment = Fragment.instantiate(baseContext, HomePresenter::class.java.canonicalName) as HomePresenter
            fm.beginTransaction().add(0, fragment, tag).commitAllowingStateLoss()
            fragment
        } else {
            inner as HomePresenter
        }
    }

    private lateinit var popupMenu: PopupMenu

    private var ownerFragment: OwnerFragment?=null

    private var orderListFragment: OrderListFragment?=null

    /**
     * Only the home tab, index 0, shows the location menu and the customer-service icon; every
     * other tab hides both.
     */
    override fun onTabChanged(newTab: Int) {
        if (newTab == 0) {
            tvLocationMenu.show()
        } else {
            tvLocationMenu.hide()
        }

        if (newTab == 0) {
            ivCustomerService.show()
        } else {
            ivCustomerService.hide()
        }
    }

    override fun onLocationLoaded(item: AreaListResponse) {

       tvLocationMenu.show()
        // The !! throws if the response has no list. An empty list only blanks the label and
        // leaves cityList and the menu as they were.
        val data = item.data!!
        if (data.isEmpty()) {
            tvLocationMenu.text = ""
            return
        }
        cityList.clear()
        cityList.addAll(data)
        val lastProvinceCode = Prefs.getInt(provinceCodeKey)
        val lastCityCode = Prefs.getInt(cityCodeKey)
        var lastCityName = Prefs.getString(cityNameKey)

        // Stored values win; a zero code or an empty name is replaced from the first list item, so
        // a first run defaults to that city.
        if (lastProvinceCode == 0) {
            Prefs.putInt(provinceCodeKey, data.first().province.code.toInt())
        }

        if (lastCityCode == 0) {
            Prefs.putInt(cityCodeKey, data.first().code.toInt())
        }

        if (TextUtils.isEmpty(lastCityName)) {
            lastCityName = data.first().city
            Prefs.putString(cityNameKey, lastCityName)
        }

        tvLocationMenu.text = lastCityName
        // The menu is filled anew on every load; its item ids index the refreshed list.
        popupMenu.menu.clear()
        // Item ids are list indices: three cities give ids 0, 1 and 2, which onMenuItemClick uses
        // to index cityList.
        for (i in 0..(data.size - 1)) {
            popupMenu.menu.add(0, i, 0, data[i].city)
        }

    }

    override fun initData() {

        // These handlers dereference ownerFragment with !!, and it is only assigned further down
        // in this method.
        subscribe {
            onEvent(UserInfoChangedEvent::class.java) {
                ownerFragment!!.refreshUserInfo()
            }
            onEvent(LoginSuccessEvent::class.java) {
                ownerFragment!!.refreshUserInfo()
            }
            onEvent(FirstLoginEvent::class.javaObjectType) {

                val request = CouponFirsttimeRequest(UserSession.userId)
                val call= RequestFactory.create<CouponFirstResponse>(request)

                    // The coupon dialog opens only when coupon_first has items; an exception while
                    // starting it is logged, and the error callback does nothing.
                    ApiService.unwrapResponse(call).subscribeTo({ response->
                    if(response.coupon_first.isNotEmpty())
                    try {
                        SimpleDialogActivity.start(this@IndexActivity,
                            SingleFragmentActivity.Option(null, DialogCouponFragment::class.java, *arrayOf("data" to response.coupon_first)))
                    } catch (e: Exception) {
                        logger.error(e,"")
                    }
                    },{

                }).addTo(compositeSubscription)
            }
        }
        // Shows the last stored city name at once, before any location list arrives.
        tvLocationMenu.text = Prefs.getString(cityNameKey)

        // Each response is cached in Prefs under a fixed key; a failed request writes nothing, so
        // any earlier cached list stays.
        ApiService.unwrapResponse(RequestFactory.create<AreaInfoResponse>(AddressYuesaoRequest())).subscribeTo({ response->

            Prefs.putList("AddressYuesaoResponse", response.areainfo )
        },{

        }).addTo(subscriptions)

        ApiService.unwrapResponse(RequestFactory.create<ServiceDayResponse>(ConfigServiceDayRequest())).subscribeTo({response->
            Prefs.putList("ConfigServiceDayResponse", response.service_day)

        },{

        }).addTo(subscriptions)
        loadConfigs()
       subscribe {
           // An expired token clears the session, finishes every activity in this task and opens
           // the login screen.
           onEvent(TokenExpiredEvent::class.java) {
               UserSession.logout()
               ActivityCompat.finishAffinity(this@IndexActivity)
               startActivity( LoginActivity.IntentBuilder.createIntent(this@IndexActivity))
           }
       }
            // The adapter is built only once, then handed to mainTabView with this activity
            // registered as its listeners.
            if (fragmentHelper == null) {
                fragmentHelper = MainPagerAdapter(supportFragmentManager)
            }

        mainTabView.setFragmentHelper(fragmentHelper!!)
        mainTabView.mFragmentShowListener = this
        mainTabView.setMLoginHandleListener(this)
        fragmentHelper!!.switchTo(MainPagerAdapter.getHomeTab())
                ownerFragment = fragmentHelper!!.getFragment(MainPagerAdapter.getOwnerTab()) as OwnerFragment

        orderListFragment = fragmentHelper!!.getFragment(MainPagerAdapter.getOrderTab()) as OrderListFragment

        // Anchored to the location label; it must exist before onLocationLoaded refills its items.
        popupMenu = PopupMenu(this, tvLocationMenu)
        popupMenu.setOnMenuItemClickListener(this)

        ivCustomerService.bindClick {
            startActivity<CustomerServiceActivity>()
        }
        tvLocationMenu.bindClick {
            popupMenu.show()
        }
        // Reading presenter here forces the lazy block to attach the presenter fragment.
        presenter
    }

    override fun onLoginRequired() {
        // The order tab opens only when LoginGuard finds a logged-in user.
        LoginGuard.runIfLoggedIn(this) {
            fragmentHelper!!.switchTo(MainPagerAdapter.getOrderTab())

        }
    }

    override fun onBackPressed() {
        val newBackPressTime = System.currentTimeMillis()
        // A second press within 2000 ms finishes the task. Presses at 10000 and 11500 ms exit;
        // presses at 10000 and 12500 ms show the toast again and restart the window.
        if (newBackPressTime - lastBackPressTime < 2000) {
            ActivityCompat.finishAffinity(this)
        } else {
            "再按一次退出程序".toast()
            lastBackPressTime = newBackPressTime
        }
    }

    /**
     * Holds the last non-empty location list; its positions match the popup menu item ids.
     */
    private val cityList = mutableListOf<AreaListResponse.AreaItem>()
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Both codes and the name are saved together, so the next onLocationLoaded keeps this pick
        // instead of first-item defaults.
        Prefs.putInt(cityCodeKey, cityList[item.itemId].code.toInt())
        Prefs.putInt(provinceCodeKey, cityList[item.itemId].province.code.toInt())
        val cityName = cityList[item.itemId].city
        Prefs.putString(cityNameKey, cityName)
        tvLocationMenu.text = cityName

        loadConfigs()

        // Returning false reports the click to PopupMenu as not consumed.
        return false
    }

    /**
     * Runs from initData and again after each city pick; each successful result replaces its
     * cached list in Prefs.
     */
    private fun loadConfigs(){
        ApiService.unwrapResponse(RequestFactory.create<ConfigProductCuiruResponse>(ConfigProductRequest())).subscribeTo({ innerResponse ->

            Prefs.putList("ConfigProductResponse", innerResponse.products)
        }, {}).addTo(subscriptions)
        ApiService.unwrapResponse(RequestFactory.create<ConfigProductResponse>(ConfigProductCuiruRequest())).subscribeTo({ innnerResponse ->
            Prefs.putList("ConfigProductCuiRuResponse", innnerResponse.products)
        }, {}).addTo(subscriptions)
    }
}
