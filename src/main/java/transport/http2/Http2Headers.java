/*
 * Builds the ordered HTTP/2 header list for an outgoing gRPC request from the caller's Metadata.
 * It first removes the reserved keys from that Metadata, which changes the caller's object. It
 * then adds the scheme, method, authority and path pseudo-headers, followed by user-agent,
 * content-type and te. Finally it appends the remaining serialized metadata entries that pass
 * isRegularHeader.
 */
package transport.http2;

import com.google.common.base.Preconditions;

import io.grpc.InternalMetadata;
import io.grpc.Metadata;
import io.grpc.internal.GrpcUtil;
import io.grpc.internal.TransportFrameUtil;
import io.grpc.okhttp.internal.framed.Header;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * Utility class for converting metadata to okhttp headers
 */
class Http2Headers {

    public static final Header POST_METHOD = new Header(Header.TARGET_METHOD, "POST");
    public static final Header GET_METHOD = new Header(Header.TARGET_METHOD, "GET");

    public static final Header HTTPS_SCHEME = new Header(Header.TARGET_SCHEME, "https");
    public static final Header HTTP_SCHEME = new Header(Header.TARGET_SCHEME, "http");
    public static final Header CONTENT_TYPE_GRPC = new Header(GrpcUtil.CONTENT_TYPE_KEY.name(), "application/grpc");
    public static final Header TE_TRAILERS = new Header("te", "trailers");

    /**
     * Convert metadata into headers
     */
    public static List<Header> createHeaders(Metadata headers,
                                                String defaultPath, String authority, String userAgent, boolean get, boolean plaintext) {
        Preconditions.checkNotNull(headers, "headers");
        Preconditions.checkNotNull(defaultPath, "defaultPath");
        Preconditions.checkNotNull(authority, "authority");
        // Discard any application supplied values of the reserved headers
        headers.discardAll(GrpcUtil.CONTENT_TYPE_KEY);
        headers.discardAll(GrpcUtil.TE_HEADER);
        Metadata.Key<String> userAgentKey = GrpcUtil.USER_AGENT_KEY;
        headers.discardAll(userAgentKey);

        // The capacity is the metadata entry count plus 7, one for each fixed header added below:
        // scheme, method, authority, path, user-agent, content-type and te.
        List<Header> result = new ArrayList<>(InternalMetadata.headerCount(headers) + 7);
        // The plaintext flag chooses http or https for the scheme pseudo-header.
        if (plaintext) {
            result.add(HTTP_SCHEME);
        } else {
            result.add(HTTPS_SCHEME);
        }
        if (get) {
            result.add(GET_METHOD);
        } else {
            result.add(POST_METHOD);
        }

        // Pseudo-headers go first because HTTP/2 requires pseudo-header fields to come before
        // regular ones.
        result.add(new Header(Header.TARGET_AUTHORITY, authority));
        result.add(new Header(Header.TARGET_PATH, defaultPath));
        result.add(new Header(userAgentKey.name(), userAgent));
        result.add(CONTENT_TYPE_GRPC);
        result.add(TE_TRAILERS);

       // The array alternates key bytes and value bytes, so the loop steps by two and reads each
       // value at i + 1. For example, two entries give length 4, with keys at indexes 0 and 2.
       byte[][] serializedHeaders = TransportFrameUtil.toHttp2Headers(headers);
        for (int i = 0; i < serializedHeaders.length; i += 2) {
            ByteString key = ByteString.of(serializedHeaders[i]);
            // Filtering looks only at the key, so a value is wrapped only for entries that are
            // kept.
            if (isRegularHeader(key.utf8())) {
                ByteString value = ByteString.of(serializedHeaders[i + 1]);
                result.add(new Header(key, value));
            }
        }
        return result;
    }

    private static boolean isRegularHeader(String key) {
        // Pseudo-headers carried in metadata are dropped so they cannot duplicate the ones already
        // set.
        if (key.startsWith(":")) {
            return false;
        }
        // The comparison ignores case and drops content-type, because the fixed gRPC content-type
        // has already been added.
        if (GrpcUtil.CONTENT_TYPE_KEY.name().equalsIgnoreCase(key)) {
            return false;
        }
        // Skip user-agent, which has already been added above
        if (GrpcUtil.USER_AGENT_KEY.name().equalsIgnoreCase(key)) {
            return false;
        }
        return true;
    }
}
