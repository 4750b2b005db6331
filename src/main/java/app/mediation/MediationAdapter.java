/*
 * Base for wrappers that hold an ad SDK class and instance, and call methods on that instance by
 * name through reflection.
 */
package app.mediation;

import app.log.Logger;

import java.lang.reflect.InvocationTargetException;

/**
 * 광고 SDK 클래스의 메서드를 리플렉션으로 호출하는 어댑터 베이스 클래스
 */

public abstract class MediationAdapter {
    public static final Number[] sdkVersions = {2};

    public final MediationManager manager;
    public Class adClass;
    public Object adInstance;

    public MediationAdapter(MediationManager manager) {this.manager = manager;}

    /**
     * Looks up the overload that matches a non-empty parameter-type array; otherwise it calls the
     * no-argument method and ignores objects. Only the no-argument path logs. Reflection failures
     * reach the caller.
     */
    public final void invokeMethod(String str, Class[] clse, Object... objects) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        if ((clse != null) && (clse.length != 0)) {
            adClass.getMethod(str, clse).invoke(adInstance, objects);
            return;
        }

        adClass.getMethod(str).invoke(adInstance);

        Logger.d("Mediation_2 Method_" + str);

    }
}
