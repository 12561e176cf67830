/* Stand-in for the vivo ad SDK, which cannot be had here: only what this project calls. */
package com.vivo.mobilead.model;

public class VLocation {
}
