/*
 * Reads City rows from the location database through the ORM, matching on belong_code or
 * city_code. Each lookup first asks LocationDbCopier whether the database exists. If it does not,
 * the lookup starts a copy and returns an empty or zero result at once instead of waiting.
 * Exceptions are logged and turned into the same defaults: an empty list, an empty string or 0.
 * dbName, set by the static initializer, names the database that every query opens.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.litesuits.orm.db.assit.QueryBuilder;

public final class LocationHelper{


    /**
     * Set to the same value in both the static initializer and the constructor.
     */
    private static String dbName;

    /**
     * Same as getCitiesWithSync with no callback. A caller that hits the missing-database case
     * gets an empty list and no signal when the copy finishes.
     */
    public static final List<City> getCities(int parentId) {


        return getCitiesWithSync(parentId, (Function0<Unit>) null);
    }
    /**
     * Set by the private constructor when the static initializer runs. The static methods do not
     * read it.
     */
    public static LocationHelper INSTANCE;

    /**
     * Returns the cities whose belong_code equals parentId. If the database is missing, it starts
     * copyLocationDb with the callback and returns an empty list immediately; the caller can ask
     * again from the callback. Any exception leaves result as the empty list it started with.
     */
    public static final List<City> getCitiesWithSync(int parentId, final Function0<Unit> callback) {
        List result = CollectionsKt.emptyList();



        try {

            LocationDbCopier copier = LocationDbCopier.instance;
            Context context = AppContextHolder.getAppContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "AppBridge.AppContext()");
            if (!copier.hasLocationDb(context)) {

                Context appContext = AppContextHolder.getAppContext();
                Intrinsics.checkExpressionValueIsNotNull(appContext, "AppBridge.AppContext()");

                // runs the caller's callback once the database copy is done
                final class CallbackAction extends Lambda implements Function0 {
                    public final Object invoke() {
                        // The null check is what lets getCities pass no callback.
                        if(callback != null){
                            callback.invoke();
                        }

                        return Unit.INSTANCE;
                    }
                    CallbackAction() {
                        super(0);
                    }
                }

                LocationDbCopier dbCopier = LocationDbCopier.instance;
                dbCopier.copyLocationDb(appContext, (Function0)(new CallbackAction()));


                // Returns before querying, because the database is not yet in place.
                return CollectionsKt.emptyList();
            }


            ArrayList cities = DatabaseManager.instance.getDatabase(dbName).query(
                    (new QueryBuilder(City.class)).whereEquals("belong_code", parentId));


            Intrinsics.checkExpressionValueIsNotNull(cities, "DBHelp.instance(db).quer…\"belong_code\", parentId))");

            result = (List)cities;

        }catch (Exception e){
            // The exception is logged, and result keeps the empty list assigned at the start.
            Logger.logException(e,"");
        }



        Intrinsics.checkExpressionValueIsNotNull(result, "ignoreException(emptyLis…de\", parentId))\n        }");
        return (List)result;
    }

    /**
     * Returns the name of the first City whose city_code equals id. When nothing matches, first()
     * throws NoSuchElementException, which the catch turns into an empty string, as it does for
     * any other exception. A missing database starts a copy with no callback and also returns an
     * empty string.
     */
    public static final String getCityNameByCode(int id) {
    String result_city_name;


        try {
            LocationDbCopier copier = LocationDbCopier.instance;
            Context context = AppContextHolder.getAppContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "AppBridge.AppContext()");
            if (!copier.hasLocationDb(context)) {
                LocationDbCopier dbCopier = LocationDbCopier.instance;
                Context appContext = AppContextHolder.getAppContext();
                Intrinsics.checkExpressionValueIsNotNull(appContext, "AppBridge.AppContext()");
                dbCopier.copyLocationDb(appContext);

                return "";
            }

            ArrayList cities = DatabaseManager.instance.getDatabase(
            dbName).query(
                    (new QueryBuilder(City.class)).whereEquals("city_code", id)
            );
            // If several rows share the code, only the first row the query returns is used.
            result_city_name = ((City) CollectionsKt.first((List)cities)).getCityName();
            Intrinsics.checkExpressionValueIsNotNull(result_city_name, "DBHelp.instance(db).quer…e\", id)).first().cityName");





        }catch (Exception e){
            Logger.logException(e,"");
            result_city_name = "";
        }

        Intrinsics.checkExpressionValueIsNotNull(result_city_name, "ignoreException(\"\") {\n  …irst().cityName\n        }");
        return result_city_name;


    }

    /**
     * Same flow as getCityNameByCode, but it matches belong_code. It therefore returns the name of
     * the first city listed under rootCode, not the city whose own code is rootCode.
     */
    public static final String getCityNameByBelongCode(int rootCode) {
        String result_city_name;



        try {
            LocationDbCopier copier = LocationDbCopier.instance;
            Context context = AppContextHolder.getAppContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "AppBridge.AppContext()");
            if (!copier.hasLocationDb(context)) {
                LocationDbCopier dbCopier = LocationDbCopier.instance;
                Context appContext = AppContextHolder.getAppContext();
                Intrinsics.checkExpressionValueIsNotNull(appContext, "AppBridge.AppContext()");
                dbCopier.copyLocationDb(appContext);

                return "";
            }

            ArrayList cities = DatabaseManager.instance.getDatabase(
                    dbName).query(
                    (new QueryBuilder(City.class)).whereEquals("belong_code", rootCode)
            );
            result_city_name = ((City) CollectionsKt.first((List)cities)).getCityName();
            Intrinsics.checkExpressionValueIsNotNull(result_city_name, "DBHelp.instance(db).quer…e\", id)).first().cityName");


        }catch (Exception e){
            Logger.logException(e,"");
            result_city_name = "";
        }

        Intrinsics.checkExpressionValueIsNotNull(result_city_name, "ignoreException(\"\") {\n  …irst().cityName\n        }");
        return result_city_name;
    }

    /**
     * Returns the city_code of the first row whose belong_code matches. It returns 0 when the
     * database is missing (a copy is started), when no row matches, or when another exception
     * occurs. Callers cannot tell these cases apart, nor from a stored code of 0.
     */
    public static final int getCityCodeByBelongCode(int belongCode) {
      int result = 0;


        try{
            LocationDbCopier copier = LocationDbCopier.instance;
            Context context = AppContextHolder.getAppContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "AppBridge.AppContext()");
            if (!copier.hasLocationDb(context)) {

                LocationDbCopier dbCopier = LocationDbCopier.instance;
                Context appContext = AppContextHolder.getAppContext();
                Intrinsics.checkExpressionValueIsNotNull(appContext, "AppBridge.AppContext()");
                dbCopier.copyLocationDb(appContext);



            } else {
                ArrayList cities = DatabaseManager.instance.getDatabase(dbName).query((new QueryBuilder(City.class)).whereEquals("belong_code", belongCode));
                    result = ((City)CollectionsKt.first((List)cities)).getCityCode();




            }
        }catch (Exception e){
            Logger.logException(e,"");
            result = 0;
        }

        return result;
    }




    private LocationHelper() {
        INSTANCE = this;
        dbName = "location.db";


    }


    static {



        // Runs on class load: it sets dbName, then constructs the instance, whose constructor sets
        // INSTANCE and dbName again.
        dbName= "location.db";
        new LocationHelper();



    }

}
