/*
 * Pairs a node name with an asset id; toString returns the name, so the node name is shown
 * wherever the object appears as text.
 */
package com.almenix.nfxcomp.rotatingpicture.module;

import java.io.Serializable;

public class SitePage implements Serializable {

	public static final long serialVersionUID = -5731476339368631831L;

	public SitePage(String pageCount, String nodeName, int assetId) {
		this.nodeName = nodeName;
		this.assetId = assetId;
	}

	public final String toString() {
		return nodeName;
	}

	private String nodeName;
	public int assetId;
}
