package app.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

/**
 * Last interceptor of the chain: creates the view with the request's fallback creator.
 */
public final class ViewCreateInterceptor implements Interceptor {

    @Override
    public InflateResult intercept(Interceptor.Chain chain) {
        Intrinsics.checkParameterIsNotNull(chain, "chain");

        InflateRequest request = chain.request();
        // request.fallbackViewCreator() creates the view. If it returns null, the result keeps
        // request.name() as the name. Otherwise it uses the created view's class name.
        View view = request.fallbackViewCreator().onCreateView(request.parent(), request.name(), request.context(), request.attrs());

        return new InflateResult(view,
                view != null ? view.getClass().getName() : request.name(),
                request.context(),
                request.attrs()
        );
    }
}
