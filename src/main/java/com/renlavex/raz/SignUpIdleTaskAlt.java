package com.renlavex.raz;

/**
 * Empty task for the sign-up activity (alternative).
 */
class SignUpIdleTaskAlt implements Runnable {
    final SignUpActivity activity;

    SignUpIdleTaskAlt(SignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * run is empty and changes no state, the same as SignUpIdleTask.
     */
    @Override
    public void run() {
    }
}
