package com.velrilia.data.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Service that DashBoardActivity starts once the draw-over-other-apps permission is granted.
 * It binds to nothing and keeps no state.
 */
class PowerButtonService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null
}
