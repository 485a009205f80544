/*
 * Builds a list of profile cards from the DataUtils arrays and publishes it through homeList.
 * Name, image and about text are paired by index. Age, height and distance are drawn at random on
 * each call, so the same people come back with new values every time.
 */
package com.melviza.lukycrushdatingapp.fragment.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melviza.lukycrushdatingapp.utils.DataUtils

class HomeViewModel : ViewModel() {
    var homeList = MutableLiveData<List<HomeModel>>()
    fun getHomeList(context: Context?) {
        val dataUtils = DataUtils()
        val names: Array<String> = dataUtils.getNames()
        val headImg: Array<Int> = dataUtils.getHeadImg()
        val say: Array<String> = dataUtils.getSay()
        val height: Array<String> = dataUtils.getHeight()
        val dataList = ArrayList<HomeModel>()
        // The loop is driven by names, so headImg and say must each hold at least as many entries
        // as names.
        for (i in names.indices) {
            val model = HomeModel()
            model.name = names[i]
            model.setImagePath(headImg[i])
            model.about = say[i]
            // Math.random() is in [0, 1), so the product truncates to 0..35 and ages run from 18
            // to 53; for example, 0.5 gives 18 + 18 = "36".
            model.age = ((Math.random() * 36).toInt() + 18).toString()
            model.height = height[(Math.random() * height.size).toInt()]
            // For example, 0.5 gives 0.5 × 2000 + 1000 = 2000, so "2000km"; the range is 1000 to
            // 2999.
            model.distance = ((Math.random() * 2000 + 1000).toInt()).toString() + "km"
            model.gender = 0
            dataList.add(model)
        }
        homeList.value = dataList

    }
}
