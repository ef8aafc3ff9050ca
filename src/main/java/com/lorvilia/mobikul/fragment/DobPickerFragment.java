package com.lorvilia.mobikul.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Dob picker fragment
 *
 */

public class DobPickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

  // dob interface for listener
  public interface DobSelectionListener {
    /**
     * month follows DatePickerDialog numbering, 0 for January to 11 for December; dobType is
     * passed through unchanged from newInstance.
     */
    void onDobSelected(int year, int month, int date, int dobType);
  }

  // variable for the implemented listener, kept by this picker only, so it goes with the host that
  // opened it
  private DobSelectionListener dateListener;

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS START
   *==================================================================================*/

  public static DobPickerFragment newInstance(DobSelectionListener dateSelectionListener, String dob, int dobType) {
    Bundle args = new Bundle();
    DobPickerFragment fragment = new DobPickerFragment();
    fragment.dateListener = dateSelectionListener;
    args.putString("dobValue", dob);
    args.putInt("dobType", dobType);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A picker the system re-creates (rotation, process death) has lost the listener with its
    // destroyed host, so it closes rather than take a date nobody receives; the field opens a
    // new one.
    if (dateListener == null) {
      dismiss();
    }
  }

  /*==================================================================================*
   * FRAGMENT RELATED FUNCTIONS END
   *==================================================================================*/

  /*==================================================================================*
   * HELPER FUNCTION START
   *==================================================================================*/

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    DatePickerDialog datePickerDialog;
    try {
      // Expects "yyyy-MM-dd", optionally followed by a space and a time; "1990-05-21 00:00:00"
      // gives year 1990, month index 4 (May: the picker counts months from 0), day 21.
      String date = getArguments().getString("dobValue");
      date = date.split(" ")[0];
      String dobY = date.split("-")[0];
      String dobM = date.split("-")[1];
      String dobD = date.split("-")[2];
      datePickerDialog = new DatePickerDialog(getActivity(), this, Integer.parseInt(dobY), Integer.parseInt(dobM) - 1, Integer.parseInt(dobD));
    } catch (Exception e) {
      final Calendar calendar = Calendar.getInstance();
      int yyyy = calendar.get(Calendar.YEAR);
      // Calendar.MONTH is already 0-based, the numbering DatePickerDialog expects.
      int mm = calendar.get(Calendar.MONTH);
      int dd = calendar.get(Calendar.DAY_OF_MONTH);
      datePickerDialog = new DatePickerDialog(getActivity(), this, yyyy, mm, dd);
    }
    return datePickerDialog;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    // here date is selected
    dateListener.onDobSelected(year, month, dayOfMonth, getArguments().getInt("dobType"));
  }

  /*==================================================================================*
   * HELPER FUNCTION END
   *==================================================================================*/
}
