package com.fenvetor.rdg.services;

import com.fenvetor.rdg.model.settings.ProxySettings;
import com.github.markusbernhardt.proxy.ProxySearch;
import com.github.markusbernhardt.proxy.selector.direct.NoProxySelector;
import com.github.markusbernhardt.proxy.selector.fixed.FixedProxySelector;

import java.net.ProxySelector;

/**
 * All about proxies!
 */
public class ProxyService {

    /**
     * Strategy: set the default proxy, as returned by the "proxy vole" library
     */
    public static void setDefaultProxy() {
        // Replaces the JVM-wide ProxySelector, which later URLConnections use, including those
        // opened by DownloadTask.
        ProxySearch proxySearch = ProxySearch.getDefaultProxySearch();
        ProxySelector proxySelector = proxySearch.getProxySelector();
        ProxySelector.setDefault(proxySelector);
    }

    /**
     * Will force the following proxy configuration,
     * independent of what's set in the user's computer
     *
     * @param proxySettings the proxy settings chosen
     */
    public static void setProxy(ProxySettings proxySettings) {
        // Has the same global effect as setDefaultProxy, and the last call wins.
        ProxySelector proxySelector = getProxySelector(proxySettings);
        ProxySelector.setDefault(proxySelector);
    }

    private static ProxySelector getProxySelector(ProxySettings proxySettings) {
        switch (proxySettings.getMode()) {
            case AUTO_DETECT:
                return ProxySearch.getDefaultProxySearch().getProxySelector();
            case IMPORT:
                ProxySearch proxySearch = new ProxySearch();
                // Uses only the one strategy chosen in the settings, unlike AUTO_DETECT, which
                // runs the library's default search.
                ProxySearch.Strategy searchStrategy = proxySettings.getImportStrategy().getWrapped();
                proxySearch.addStrategy(searchStrategy);
                return proxySearch.getProxySelector();
            case MANUAL:
                // The single HTTP host and port from the settings serve every address the selector
                // is asked about.
                return new FixedProxySelector(proxySettings.getHttpHost(), proxySettings.getHttpPort());
            case NONE:
                return NoProxySelector.getInstance();
            default:
                // Reached only for a mode constant not handled above.
                throw new AssertionError();
        }
    }

}
