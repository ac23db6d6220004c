// Stand-in for the CAS AdStatusHandler: the shown agent handed to the ad callback.
package com.cleversolutions.ads

interface e
