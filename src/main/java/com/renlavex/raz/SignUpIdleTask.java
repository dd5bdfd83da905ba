package com.renlavex.raz;

/**
 * Empty task for the sign-up activity.
 */
class SignUpIdleTask implements Runnable {
    final SignUpActivity activity;

    SignUpIdleTask(SignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * run is empty, so starting this task has no effect.
     */
    @Override
    public void run() {
    }
}
