/*
 * ARouter interceptor at priority 1 that logs each route path on the error log level and lets
 * every navigation continue with the postcard unchanged.
 */
package com.belnodex.king.clean.mvp2.thirdparty.route;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

@Interceptor(priority = 1)
public class RouteInterceptor implements IInterceptor {

    public String tag = RouteInterceptor.class.getSimpleName();

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        Log.e(tag, "routeInterceptor process" + postcard.getPath());
        // Without this call the route would not proceed past this interceptor.
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        Log.e(tag, "routeInterceptor init");
    }
}
