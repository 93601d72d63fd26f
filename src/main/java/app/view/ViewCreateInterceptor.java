package app.view;

import android.view.View;

import pb.Intrinsics;

/**
 * Last interceptor of the chain: creates the view with the request's fallback creator.
 */
public final class ViewCreateInterceptor implements y9.d_2 {

    @Override
    public y9.c_2 intercept(y9.d_2.a_2 chain) {
        Intrinsics.h(chain, "chain");

        y9.b_2 request = chain.a();
        // request.c() creates the view. If it returns null, the result keeps request.d() as the
        // name. Otherwise it uses the created view's class name.
        View view = request.c().onCreateView(request.e(), request.d(), request.b(), request.a());

        return new y9.c_2(view,
                view != null ? view.getClass().getName() : request.d(),
                request.b(),
                request.a()
        );
    }
}
