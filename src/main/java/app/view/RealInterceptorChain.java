package app.view;

import java.util.List;

import pb.Intrinsics;

/**
 * Hands the request to the interceptor at {@code index}, giving it a chain that starts at the next one.
 */
public final class RealInterceptorChain implements y9.d_2.a_2 {
    private final List<y9.d_2> interceptors;
    private final int index;
    private final y9.b_2 request;

    public RealInterceptorChain(List<? extends y9.d_2> interceptors, int index, y9.b_2 request) {
        Intrinsics.h(interceptors, "interceptors");
        Intrinsics.h(request, "request");
        this.interceptors = (List<y9.d_2>) interceptors;
        this.index = index;
        this.request = request;
    }


    @Override
    public y9.b_2 a() {
        return request;
    }

    @Override
    public y9.c_2 b(y9.b_2 request) {
        Intrinsics.h(request, "request");
        // The chain must end with an interceptor that returns without calling b, such as
        // ViewCreateInterceptor. Otherwise running past the end throws.
        if (index >= interceptors.size()) throw new AssertionError("no interceptors added to the chain");
        // Each step gets a new chain at index + 1 with the given request. This chain keeps its own
        // request.
        y9.d_2.a_2 next = new RealInterceptorChain(interceptors, index + 1, request);
        y9.d_2 interceptor = interceptors.get(index);
        return interceptor.intercept(next);
    }
}
