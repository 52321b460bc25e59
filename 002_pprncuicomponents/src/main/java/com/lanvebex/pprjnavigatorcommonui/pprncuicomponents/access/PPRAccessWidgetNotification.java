package com.lanvebex.pprjnavigatorcommonui.pprncuicomponents.access;

import com.lanvebex.catjdialog.CATNotification;

/**
 * Notification that the configurable access screen sends on itself: 11 adapter initialized (new value: the adapter,
 * or null when its initialization failed), 12 environment selected, 13 type selected, 14 tab activated (old and new
 * tab). A callback registered with a notification of one code receives the notifications of that code.
 */
public class PPRAccessWidgetNotification extends CATNotification {
    private String _oldValue;
    private String _newValue;

    /**
     * Constructor
     */
    public PPRAccessWidgetNotification(int iCode, String iOldValue, String iNewValue) {
        super(String.valueOf(iCode));
        _oldValue = iOldValue;
        _newValue = iNewValue;
    }

    public String toString() { return super.toString()+" "+_oldValue+" -> "+_newValue; }
}
