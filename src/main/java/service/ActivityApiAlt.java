package service;

import api.ApiHost;

/**
 * The template list that TemplateDataManager reads. The tree names no path for it; this is the
 * server stand-in's.
 */
public final class ActivityApiAlt {
    public static final String fetchUrl = ApiHost.getBaseUrl() + "/v1/tpl/all";
}
