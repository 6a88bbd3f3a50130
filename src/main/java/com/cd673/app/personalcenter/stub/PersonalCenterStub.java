/*
 * Declares an empty public class with no fields or methods.
 */
package com.cd673.app.personalcenter.stub;

public class PersonalCenterStub {
}
