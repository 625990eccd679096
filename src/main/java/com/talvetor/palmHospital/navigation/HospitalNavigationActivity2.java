package com.talvetor.palmHospital.navigation;

/**
 * The second hospital map screen (导航), exempt from the signed-in-elsewhere dialog; like the first,
 * it shows its title bar only.
 */
public class HospitalNavigationActivity2 extends HospitalNavigationActivity {
}
