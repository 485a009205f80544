/*
 * Holds the splash config and the VPN response as optional fields, both null until assigned.
 */
package com.melviza.lukycrushdatingapp.splash

class Config {
    var splashModel: SplashModel? = null
    var vpnModel: VpnResp? = null
}
