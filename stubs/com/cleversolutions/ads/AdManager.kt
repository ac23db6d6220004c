// Stand-in for the CAS AdManager (the mediation manager's public type).
package com.cleversolutions.ads

interface AdManager
