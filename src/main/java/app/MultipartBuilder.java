package app;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Builds a {@link MultipartBody}: a(name, fileName, body) adds a form-data part, a() builds.
 */
public class MultipartBuilder {

    /**
     * Each builder draws its own random boundary, shared by all its parts.
     */
    private final String mBoundary = UUID.randomUUID().toString();
    private final List<MultipartBody.Part> mParts = new ArrayList<>();

    public MultipartBuilder addFormDataPart(String name, String fileName, RequestBody body) {
        mParts.add(new MultipartBody.Part(name, fileName, body));
        return this;
    }

    /**
     * Short alias of addFormDataPart.
     */
    public MultipartBuilder a(String name, String fileName, RequestBody body) {
        return addFormDataPart(name, fileName, body);
    }

    public MultipartBody build() {
        // An empty multipart body is refused.
        if (mParts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        return new MultipartBody(mBoundary, mParts);
    }

    /**
     * Short alias of build.
     */
    public MultipartBody a() {
        return build();
    }
}
