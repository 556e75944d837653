/*
 * A data class wrapping a mutable list of VersionInfo, which its equality and copy are based on.
 */
package unnamed

data class Platform(val versionInfoList: ArrayList<VersionInfo>)
