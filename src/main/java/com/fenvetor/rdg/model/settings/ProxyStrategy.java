/*
 * Wraps each ProxySearch.Strategy with a string id matching the constant name and a human-readable
 * label, so a strategy can be stored by id and displayed by label.
 */
package com.fenvetor.rdg.model.settings;

import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.base.WithLabel;
import com.github.markusbernhardt.proxy.ProxySearch;

public enum ProxyStrategy implements WithLabel, WithId {
    OS_DEFAULT(ProxySearch.Strategy.OS_DEFAULT, "OS_DEFAULT", "Operating system"),
    BROWSER(ProxySearch.Strategy.BROWSER, "BROWSER", "Operating system's default browser"),
    FIREFOX(ProxySearch.Strategy.FIREFOX, "FIREFOX", "Firefox"),
    IE(ProxySearch.Strategy.IE, "IE", "Internet Explorer"),
    ENV_VAR(ProxySearch.Strategy.ENV_VAR, "ENV_VAR", "Environment variables"),
    WIN(ProxySearch.Strategy.WIN, "WIN", "Windows"),
    KDE(ProxySearch.Strategy.KDE, "KDE", "KDE desktop"),
    GNOME(ProxySearch.Strategy.GNOME, "GNOME", "Gnome desktop"),
    JAVA(ProxySearch.Strategy.JAVA, "JAVA", "Java settings");

    private final ProxySearch.Strategy wrapped;
    private final String label;
    private final String code;

    /**
     * Parameter order is wrapped, code, label, which matches the order of the constants above;
     * swapping the two strings would change the stored ids.
     */
    ProxyStrategy(ProxySearch.Strategy wrapped, String code, String label) {
        this.wrapped = wrapped;
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public ProxySearch.Strategy getWrapped() {
        return wrapped;
    }

    public String getId() {
        return code;
    }
}
