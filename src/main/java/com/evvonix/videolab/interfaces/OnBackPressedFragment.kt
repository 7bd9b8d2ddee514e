/*
 * A contract for fragments to answer a back press with a Boolean result.
 */
package com.evvonix.videolab.interfaces

interface OnBackPressedFragment {
    fun onBackPressed(): Boolean
}
