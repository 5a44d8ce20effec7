/*
 * Collects PagedRequest entries in a package-visible Vector that InfoList takes over directly;
 * addInfo appends in call order and accepts duplicates and null.
 */
package com.cyratix.utils.net.message;

import java.util.Vector;

public final class InfoListBuilder {
    private boolean hasInfos = false;
    Vector infos = new Vector();
    
    public final InfoListBuilder addInfo(final PagedRequest info) {
        if (!this.hasInfos) {
            this.hasInfos = true;
        }
        this.infos.addElement(info);
        return this;
    }
}
