package com.melviza.lukycrushdatingapp.fragment.home

/**
 * Posted when a card is reported, so HomeFragment drops the top card.
 */
class RefreshEvent
