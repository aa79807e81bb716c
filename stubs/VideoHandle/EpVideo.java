/*
 * Stand-in for EpVideo of EpMedia (package VideoHandle, yangjie10930), which no reachable registry
 * serves: one input file of an edit.
 */
package VideoHandle;

public class EpVideo {
    private final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
