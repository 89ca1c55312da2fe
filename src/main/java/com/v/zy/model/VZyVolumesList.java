/*
 * A VZyList of volumes, adding nothing to VZyList.
 */
package com.v.zy.model;

public class VZyVolumesList extends VZyList<VZyVolumes> {
}
