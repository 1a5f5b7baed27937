// Stand-in for the weather server's answer: the server can't be had, so it holds no fields.
package com.hopenebula.obf;

public class WeatherInfo {
}
