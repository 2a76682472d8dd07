// Stand-in for the GreedyGame SDK's download request (download.DownloadRequest); its Priority is the one
// priority of asset requests.
package download

class DownloadRequest {
    enum class Priority { LOW, MEDIUM, HIGH }
}
