/*
 * Sends a request through a Retrofit service and reports the result back to a caller object by
 * reflection. getObservable creates the service from the shared RetrofitWrapper and calls the
 * named service method with the given arguments. post runs that Observable on the IO scheduler and
 * delivers results on the Android main thread. Each response is checked with getResult, which
 * reads an error code and message from the response object. A code of 1 calls the caller's
 * postSuccess, and any other code or a transport error calls its postFail.
 */
package com.vellefen.jianxunapp.common.net.retrofit;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Post {
    public static final String DEFAULT = "http://www.jianxunhulian.com/jianzhumobile/mobile/";


    private static <T, V> Observable<T> getObservable(String url, Class<V> serviceClass, String method, Object... args) {
        //所有接口都在同一服务器，地址见RetrofitWrapper
        V service = RetrofitWrapper.getInstance().create(serviceClass);
        return reflect(service, method, args);
    }

    /**
     * The method is looked up from the runtime classes of the arguments, so the service method
     * must declare them exactly. Varargs box primitives, so an int argument matches only an
     * Integer parameter. A null argument is matched as String. Lookup or invoke failures are
     * printed and null is returned, so post needs the name and types to match.
     */
    private static <T> Observable<T> reflect(Object o, String method, Object... args) {
        if (o == null) {
            throw new NullPointerException("空指针异常");
        }
        Observable<T> observable = null;
        Class<?> clASS = o.getClass();
        try {
            Class[] parameterTypes = null;
            if (args != null) {
                parameterTypes = new Class[args.length];
                for (int i = 0; i < args.length; i++) {
                    if (args[i] == null) {
                        parameterTypes[i] = String.class;
                    } else {
                        parameterTypes[i] = args[i].getClass();
                    }
                }
            }
            Method m = clASS.getDeclaredMethod(method, parameterTypes);
            m.setAccessible(true);
            observable = (Observable<T>) m.invoke(o, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return observable;
    }

    /**
     * Fields are read from the object's class, or from its direct superclass when it has one other
     * than Object, and only one level up. For example, a bean extending a base bean is read from
     * that base. If either field is missing or of the wrong type, the result carries code -1 and
     * the exception message.
     */
    public static Result getResult(Object o) {
        Result result = new Result();
        try {
            Class<?> item = o.getClass();  //获取类
            Class itemParent = item.getSuperclass();
            if (itemParent != Object.class)  //有父类时从父类读取字段
                item = itemParent;
            Field codeField = item.getDeclaredField("errorCode");  //获取错误码
            codeField.setAccessible(true);
            result.setCode(codeField.getInt(o));
            Field messageField = item.getDeclaredField("resultMsg"); //获取返回的消息
            messageField.setAccessible(true);
            result.setMessage((String) messageField.get(o));
        } catch (Exception e) {
            result.setCode(-1);
            result.setMessage(e.getMessage());
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The caller object must itself declare postSuccess(Integer, Object) and postFail(Integer,
     * Integer, String). getDeclaredMethod does not find inherited methods, and a method taking int
     * instead of Integer does not match. A missing method is only printed.
     */
    public static <T, V> void post(final int postCode, String url, Class<V> serviceClass, String method, final Object context, Object... args) {
        Observable<T> observable = getObservable(url, serviceClass, method, args);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A transport failure such as a timeout or no connection is reported with
                        // code 0, which is kept apart from server codes like 1.
                        invokeFail(context, postCode, 0, "网络连接出错", null);
                    }

                    @Override
                    public void onNext(T t) {
                        // A null item produces neither a success nor a failure callback.
                        if (t == null) {
                            return;
                        }
                        Result result = getResult(t);
                        if (result.getCode() == 1) {
                            invokeSuccess(context, postCode, t);
                        } else {
                            invokeFail(context, postCode, result.getCode(), result.getMessage(), t);
                        }
                    }
                });
    }


    /**
     * Like the other post, except that on success both postSuccess forms are called, two-argument
     * first and then three-argument with selectObj. A caller declaring only one form still gets
     * that one, because each lookup failure is caught separately.
     */
    public static <T, V> void post(final int postCode, final Object selectObj, String url, Class<V> serviceClass, String method, final Object context, Object... args) {
        Observable<T> observable = getObservable(url, serviceClass, method, args);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        invokeFail(context, postCode, 0, "网络连接出错", null);
                    }

                    @Override
                    public void onNext(T t) {
                        if (t == null) {
                            return;
                        }
                        Result result = getResult(t);
                        if (result.getCode() == 1) {
                            invokeSuccess(context, postCode, t);
                            invokeSuccess(context, postCode, selectObj, t);
                        } else {
                            invokeFail(context, postCode, result.getCode(), result.getMessage(), t);
                        }
                    }
                });
    }

    private static void invokeSuccess(Object context, int postCode, Object t) {
        Class<?> cLASS = context.getClass();
        try {
            Method m = cLASS.getDeclaredMethod("postSuccess", Integer.class, Object.class);
            m.setAccessible(true);
            m.invoke(context, postCode, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void invokeSuccess(Object context, int postCode, Object data, Object t) {
        Class<?> cLASS = context.getClass();
        try {
            Method m = cLASS.getDeclaredMethod("postSuccess", Integer.class, Object.class, Object.class);
            m.setAccessible(true);
            m.invoke(context, postCode, data, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message is passed as Object but looked up against a String parameter. A non-String value
     * makes invoke throw, and that exception is caught and printed here.
     */
    private static void invokeFail(Object context, int postCode, int code, Object message, Object t) {
        Class<?> cLASS = context.getClass();
        try {
            Method m = cLASS.getDeclaredMethod("postFail", Integer.class, Integer.class, String.class);
            m.setAccessible(true);
            m.invoke(context, postCode, code, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
