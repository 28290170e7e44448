// Stand-in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback under its renamed name
// (ProfileCallback): the result and compressed-profile notices ObjectHolder handles.
package unnamed

interface ProfileCallback {
    fun onResult(code: Int, data: Any?)

    fun onCompressed()
}
