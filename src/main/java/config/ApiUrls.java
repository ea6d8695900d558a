/*
 * Builds the config endpoint URL by appending a path to ApiHost.host.
 */
package config;

import api.ApiHost;

public final class ApiUrls extends ApiHost {
	public interface ConfigUrls {
		String CONFIG_ALL_URL = ApiHost.host + "/v1/config/all";
	}
}
