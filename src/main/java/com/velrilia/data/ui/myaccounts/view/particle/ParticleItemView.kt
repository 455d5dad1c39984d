/*
 * Renders one particle-count reading: a size label cut from the sensor name, the value, and
 * colours chosen by particle size. It emits the reading when the value is tapped. The layout is
 * inflated and bound once in init, so bind works any time after construction. Each bind adds a
 * throttled click subscription to compositeDisposable, and those clicks leave through itemClick,
 * which ParticleAdapter relays.
 */
package com.velrilia.data.ui.myaccounts.view.particle

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import com.velrilia.data.R
import com.velrilia.data.api.auth.models.RealTimeDataModel
import com.velrilia.data.base.constant.AppConstants
import com.velrilia.data.databinding.ItemParticalCountBinding
import com.velrilia.data.rxjava.autoDispose
import com.velrilia.data.rxjava.throttleClicks
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ParticleItemView(context: Context) : ConstraintLayout(context) {
    /**
     * Assigned in inflateUi during construction, so it is set before any bind call.
     */
    private lateinit var particleViewBinding: ItemParticalCountBinding

    /**
     * Public so ParticleAdapter can tie its own subscriptions to this view.
     */
    val compositeDisposable = CompositeDisposable()

    private val itemClickSubject: PublishSubject<RealTimeDataModel> = PublishSubject.create()

    var itemClick: Observable<RealTimeDataModel> = itemClickSubject.hide()

    init {
        inflateUi()
    }

    private fun inflateUi() {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Inflates the layout into this view as parent, which is why the next line binds to this
        // instead of to a new view.
        inflate(context, R.layout.item_partical_count, this)
        particleViewBinding = ItemParticalCountBinding.bind(this)

    }

    fun bind(realTimeData: RealTimeDataModel, position: Int) {
        val sensorname = realTimeData.sensorname
        var particleName: String? =
            getSubString(
                sensorname!!,
                ")",
                "("
            )
        particleName = particleName?.replace(")", " μm)")

        particleViewBinding.tvAqlCount.setText(particleName)
        particleViewBinding.tvAqiValue.setText(realTimeData.sensorvalue.toString())
        // The same AppConstants colour code, keyed by the label with " μm" inserted, is used for
        // the value text and the icon tint.
        particleViewBinding.tvAqiValue.setTextColor(
            Color.parseColor(
                AppConstants.aqiParticleColorCode(
                    particleName!!
                ).toString()
            )
        )
        // Checks run in order and the first matching size wins. A label matching none leaves the
        // background unchanged.
        if (particleName.contains("0.3")) {
            particleViewBinding.tvAqlCount.setBackground(resources.getDrawable(R.drawable.bg_particle_blue))
        } else if (particleName.contains("0.5")) {
            particleViewBinding.tvAqlCount.setBackground(resources.getDrawable(R.drawable.bg_particle_pink_light))
        } else if (particleName.contains("1.0")) {
            particleViewBinding.tvAqlCount.setBackground(resources.getDrawable(R.drawable.bg_particle_light_green))
        } else if (particleName.contains("3.0")) {
            particleViewBinding.tvAqlCount.setBackground(resources.getDrawable(R.drawable.bg_particle_light_gray))
        } else if (particleName.contains("5.0")) {
            particleViewBinding.tvAqlCount.setBackground(resources.getDrawable(R.drawable.bg_particle_purple))
        } else if (particleName.contains("10")) {
            particleViewBinding.tvAqlCount.setBackground(resources.getDrawable(R.drawable.bg_particle_yellow))
        }

        ImageViewCompat.setImageTintList(
            particleViewBinding.ivParticalCount,
            ColorStateList.valueOf(
                Color.parseColor(
                    AppConstants.aqiParticleColorCode(
                        particleName
                    ).toString()
                )
            )
        )

        // If throttleClicks returns null, no click handler is attached.
        particleViewBinding.tvAqiValue.throttleClicks()?.subscribe { itemClickSubject.onNext(realTimeData) }
            ?.autoDispose(compositeDisposable)
    }

    // Returns the part of mainString from startString up to and including lastString
    fun getSubString(mainString: String, lastString: String?, startString: String?): String? {
        // If "(" is absent, startIndex is -1 and substring throws. Adding 1 to endIndex keeps the
        // closing ")" in the result.
        val endIndex: Int = mainString.indexOf(lastString!!)
        val startIndex: Int = mainString.indexOf(startString!!)
        Log.e(
            "getSubString",
            "" + mainString.substring(startIndex, endIndex + 1)
        )
        return mainString.substring(startIndex, endIndex + 1)
    }
}
