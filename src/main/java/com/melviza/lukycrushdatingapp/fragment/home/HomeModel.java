/*
 * A plain mutable holder for one card's data, with a getter and setter per field and no checks, so
 * unset text fields read null and unset int fields read 0.
 */
package com.melviza.lukycrushdatingapp.fragment.home;

/**
 * One card of the stack.
 */
public class HomeModel {
    private String name;
    private int imagePath;
    private String about;
    /**
     * Age, height and distance are kept as text, so any units or formatting come from whoever sets
     * them.
     */
    private String age;
    private String height;
    private String distance;
    /**
     * No set of gender values is defined here.
     */
    private int gender;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImagePath() {
        return imagePath;
    }

    public void setImagePath(int imagePath) {
        this.imagePath = imagePath;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
