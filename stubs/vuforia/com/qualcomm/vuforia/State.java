// Stand-in for the Vuforia AR SDK's State: the tracking state handed to each frame's update callback.
package com.qualcomm.vuforia;

public class State {
}
