/*
 * Supplies fixed option lists for profile fields, plus sample names, sayings and head images. Each
 * call builds and returns a new array. getNames and getHeadImg list their 12 entries in the same
 * person order, so the same index gives a name and its picture. Editing one list without the other
 * breaks that pairing.
 */
package com.melviza.lukycrushdatingapp.utils

import com.melviza.lukycrushdatingapp.R

class DataUtils {

    fun getReligion(): Array<String> {
        return arrayOf("Islam", "The Catholic church", "Buddhism", "Christian", "Judaism")
    }

    fun getCountry(): Array<String> {
        return arrayOf("Canada", "France", "Germany", "Great Britain", "Greece", "Italy", "The United States","Russia")
    }

    fun getAddress(): Array<String> {
        return arrayOf("New York", "London", "Paris", "Berlin", "Toronto", "Sao Paulo", "Frankfurt", "San Diego")
    }

    fun getGender(): Array<String> {
        return arrayOf("Man", "Female", "bisexual")
    }

    fun getAges(): Array<String> {
        // 42 slots at indices 0..41, each set to i + 18, give "18" through "59". For example,
        // index 0 holds "18" and index 41 holds "59".
        val result = Array(42) { "" }
        for (i in result.indices) {
            result[i] = (i + 18).toString()
        }
        return result
    }

    /**
     * Nineteen labels run from 5' 1" to 6' 7", each with its centimetre value in brackets. They
     * are display text only, with no numeric height kept.
     */
    fun getHeight(): Array<String> {
        return arrayOf("5' 1\"(155cm)", "5' 2\"(157cm)", "5' 3\"(160cm)", "5' 4\"(162cm)", "5' 5\"(165cm)",
            "5' 6\"(167cm)", "5' 7\"(170cm)", "5' 8\"(172cm)", "5' 9\"(175cm)", "5' 10\"(177cm)",
            "5' 11\"(180cm)", "6' 0\"(182cm)", "6' 1\"(185cm)", "6' 2\"(187cm)", "6' 3\"(190cm)",
            "6' 4\"(192cm)", "6' 5\"(195cm)", "6' 6\"(197cm)", "6' 7\"(200cm)")
    }

    /**
     * A $ followed by a digit is not a Kotlin string template, so these print as literal dollar
     * signs. A letter after $ would be read as a variable.
     */
    fun getIncome(): Array<String> {
        return arrayOf("Less than $250.000", "$250.001 to $500.000", "$500.001 to $750.000",
            "$750.001 to $1000.000", "$1000.001 to $2000.000")
    }

    fun getRole(): Array<String> {
        return arrayOf("Dominant", "Mostress", "Mster", "Submissive", "Switch", "Sadist", "Masochist")
    }

    fun getState(): Array<String> {
        return arrayOf("Single", "Divorced", "Separated", "Married", "Widowed", "In a relationship")
    }

    fun getSay(): Array<String> {
        return arrayOf("I'm afraid to face a good gather good spread.", "winter in my heart.",
            "Great oaks from little acorns grow.", "Adversity is a good discipline.",
            "Take control of your own desting.", "Love the life you live, live the life you love.",
            "When I close my eyes, I don’t see myself, but you.", "I love you not followed if.",
            "The best things in life are free.", "Not to pay, to know not overdo sth.",
            "Lost in the unknown", "I'm not a diamond I won't shine.")
    }

    fun getNames(): Array<String> {
        return arrayOf("Angela", "Donald", "Antonio", "Harold", "Carol", "James", "Julia", "Keith",
            "Kristina", "Mickey", "Susan", "Ricardo")
    }


    /**
     * Holds R.mipmap resource IDs as boxed Ints, in the same order as getNames.
     */
    fun getHeadImg(): Array<Int> {
        return arrayOf(
            R.mipmap.img_angela, R.mipmap.img_donald, R.mipmap.img_antonio, R.mipmap.img_harold, R.mipmap.img_carol,
            R.mipmap.img_james, R.mipmap.img_julia, R.mipmap.img_keith, R.mipmap.img_kristina, R.mipmap.img_mickey,
            R.mipmap.img_susan, R.mipmap.img_ricardo
        )
    }
}
