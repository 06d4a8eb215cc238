// Stand-in for UpdatePlugin (not served by the registry): the update check does nothing (no network, never finds an update).
package org.lzh.framework.updatepluginlib;

public class UpdateBuilder {
    public static UpdateBuilder create() { return new UpdateBuilder(); }

    public void check() { }
}
