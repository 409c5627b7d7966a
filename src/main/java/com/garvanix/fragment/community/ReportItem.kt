/*
 * Holds one report reason title plus a mutable flag the grid uses for single selection.
 */
package com.garvanix.fragment.community

import java.io.Serializable

class ReportItem(val title: String, var isSelected: Boolean = false) : Serializable
