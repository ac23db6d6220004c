// Stand-in for the CAS Ad type that a banner container receives.
package com.cleversolutions.ads

interface Ad
