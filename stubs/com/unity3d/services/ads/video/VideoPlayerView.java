// Stand-in for the Unity Ads video player view: a plain VideoView, whose own
// setAudioFocusRequest(int) is what callers use.
package com.unity3d.services.ads.video;

import android.content.Context;
import android.widget.VideoView;

public class VideoPlayerView extends VideoView {
    public VideoPlayerView(Context context) { super(context); }
}
