package app.ui

/** Outcome of a permission request: the permission and the state it ended in. */

data class PermissionResult(val perm: String, val state: PermissionState)
