/*
 * Pairs a MethodType with display strings (a label, a subtitle and a short label), all fixed at
 * construction; getLabel fulfils the WithLabel contract.
 */
package com.fenvetor.rdg.model.registries;

import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.model.project.MethodType;

public class MethodTypeVM implements WithLabel {

    private final MethodType methodType;
    private final String subTitle;
    private final String label;
    private final String shortLabel;

    /**
     * The three-argument form reuses the label as the short label, so getShortLabel then returns
     * the same string as getLabel.
     */
    public MethodTypeVM(MethodType methodType, String label, String subTitle) {
        this(methodType, label, subTitle, label);
    }

    public MethodTypeVM(MethodType methodType, String label, String subTitle, String shortLabel) {
        this.methodType = methodType;
        this.label = label;
        this.subTitle = subTitle;
        this.shortLabel = shortLabel;
    }

    public MethodType getMethodType() {
        return methodType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getLabel() {
        return label;
    }

    public String getShortLabel() {
        return shortLabel;
    }
}
