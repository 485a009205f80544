/*
 * Declares an empty class with no fields or members.
 */
package com.melviza.lukycrushdatingapp.splash

class VpnResp
