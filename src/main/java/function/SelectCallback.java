package function;

/**
 * The choice a photo-source dialog reports to; its callers only pass it on.
 */
public interface SelectCallback {
}
