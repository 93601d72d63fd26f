package app.view;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

/**
 * Hands the request to the interceptor at {@code index}, giving it a chain that starts at the next one.
 */
public final class RealInterceptorChain implements Interceptor.Chain {
    private final List<Interceptor> interceptors;
    private final int index;
    private final InflateRequest request;

    public RealInterceptorChain(List<? extends Interceptor> interceptors, int index, InflateRequest request) {
        Intrinsics.checkParameterIsNotNull(interceptors, "interceptors");
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.interceptors = (List<Interceptor>) interceptors;
        this.index = index;
        this.request = request;
    }


    @Override
    public InflateRequest request() {
        return request;
    }

    @Override
    public InflateResult proceed(InflateRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // The chain must end with an interceptor that returns without calling proceed, such as
        // ViewCreateInterceptor. Otherwise running past the end throws.
        if (index >= interceptors.size()) throw new AssertionError("no interceptors added to the chain");
        // Each step gets a new chain at index + 1 with the given request. This chain keeps its own
        // request.
        Interceptor.Chain next = new RealInterceptorChain(interceptors, index + 1, request);
        Interceptor interceptor = interceptors.get(index);
        return interceptor.intercept(next);
    }
}
