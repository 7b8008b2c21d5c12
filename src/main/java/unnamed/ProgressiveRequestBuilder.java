/*
 * Builder for WorkRequest values whose constructors both start from WorkRequest's default
 * instance.
 */
package unnamed;

public final class ProgressiveRequestBuilder extends RequestBuilder<WorkRequest, ProgressiveRequestBuilder> {
    public ProgressiveRequestBuilder(BuilderParams builderParams) {
        super(WorkRequest.getDefaultInstance());
    }

    public ProgressiveRequestBuilder() {
        super(WorkRequest.getDefaultInstance());
    }
}
