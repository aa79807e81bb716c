/*
 * Carries one int age value set by the constructor; the field is public, so holders can also
 * change it.
 */
package com.zalnenia.client.phone.entity;

public class CourseAgeMessage {

    public int applyAge;

    public CourseAgeMessage(int applyAge) {
        this.applyAge = applyAge;
    }

}
