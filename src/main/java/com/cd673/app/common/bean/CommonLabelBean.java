/*
 * Key, display text and selection flag for one selectable label.
 */
package com.cd673.app.common.bean;

import java.io.Serializable;

public class CommonLabelBean implements Serializable {

    public String labelKey;
    public String labelValue;
    public boolean isSelected;
}
