package function;

/**
 * Written from its callers (the interface was missing): the choice a photo-source dialog reports
 * to; its callers only pass it on.
 */
public interface SelectCallback {
}
