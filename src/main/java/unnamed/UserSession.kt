package unnamed

import java.util.Date

/**
 * The logged-in account. It is kept in Prefs as JSON, so a login survives a restart of the app
 * process once init has read it back; logged out, user is null. The phone of the last login is
 * kept on logout to prefill the next one.
 */
object UserSession {
    private const val KEY_USER = "USER_ACCOUNT"
    private const val KEY_PHONE = "USER_PHONE"

    @JvmField val instance: UserSession = this

    @JvmStatic var user: UserAccount? = null
        private set

    /**
     * 0 when logged out.
     */
    @JvmStatic val userId: Long
        get() = user?.id ?: 0L

    /**
     * Reads the stored account; called once when the app starts.
     */
    @JvmStatic fun init() {
        val json = Prefs.getString(KEY_USER)
        // Empty stored text means logged out; otherwise the saved JSON is read back as the
        // account.
        user = if (json.isEmpty()) null else GsonHelper.getGson().fromJson(json, UserAccount::class.java)
    }

    @JvmStatic fun isLoggedIn(): Boolean = user != null

    @JvmStatic fun currentUserId(): Long = userId

    @JvmStatic fun getToken(): String = user?.token ?: ""

    /**
     * When logged out, falls back to the phone kept from the last login.
     */
    @JvmStatic fun getPhone(): String = user?.phone ?: Prefs.getString(KEY_PHONE)

    @JvmStatic fun getNickname(): String? = user?.nickName

    @JvmStatic fun userName(): String = user?.nickName ?: ""

    @JvmStatic fun getAvatarUrl(): String = user?.image ?: ""

    @JvmStatic fun getPredictDay(): Date? = user?.predictDay

    /**
     * The service starts on the due date, so this is the predict day.
     */
    @JvmStatic fun getStartDate(): Date? = getPredictDay()

    @JvmStatic fun saveUser(account: UserAccount) {
        user = account
        // The phone is stored apart from the account so that logout keeps it; a null phone is
        // stored as empty.
        Prefs.putString(KEY_PHONE, account.phone ?: "")
        store()
    }

    @JvmStatic fun setName(name: String) = update { it.nickName = name }

    @JvmStatic fun saveImage(url: String) = update { it.image = url }

    /**
     * Both this and setServiceDate write predictDay.
     */
    @JvmStatic fun saveBirthday(date: Date) = update { it.predictDay = date }

    @JvmStatic fun setServiceDate(date: Date) = update { it.predictDay = date }

    /**
     * Ends the login; the phone stays for the next login.
     */
    @JvmStatic fun logout() {
        user = null
        // Stored as empty, so the next init reads it as logged out.
        Prefs.putString(KEY_USER, "")
    }

    /**
     * Ends the login and forgets the phone too.
     */
    @JvmStatic fun clear() {
        logout()
        Prefs.putString(KEY_PHONE, "")
    }

    private fun update(change: (UserAccount) -> Unit) {
        // When logged out, the change is dropped and nothing is stored.
        val account = user ?: return
        change(account)
        store()
    }

    private fun store() {
        Prefs.putString(KEY_USER, GsonHelper.getGson().toJson(user))
    }
}
